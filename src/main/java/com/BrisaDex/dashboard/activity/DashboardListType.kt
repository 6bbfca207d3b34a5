package com.BrisaDex.dashboard.activity

import app.model.DashboardResponseModel
import com.google.gson.reflect.TypeToken

// Carries the generic list type for Gson deserialization
class DashboardListType internal constructor() :
    TypeToken<List<DashboardResponseModel>>()
