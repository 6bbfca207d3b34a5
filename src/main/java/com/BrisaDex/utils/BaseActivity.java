/*
 * An AppCompatActivity subclass that adds nothing of its own.
 */
package com.BrisaDex.utils;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
