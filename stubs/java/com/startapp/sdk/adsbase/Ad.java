// Stand-in for the StartApp ads SDK (com.startapp.sdk.adsbase.Ad): the stand-in never loads one.
package com.startapp.sdk.adsbase;

public class Ad {
}
