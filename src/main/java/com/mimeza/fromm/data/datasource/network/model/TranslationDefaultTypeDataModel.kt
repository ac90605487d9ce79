package com.mimeza.fromm.data.datasource.network.model
