package com.mimeza.fromm.data.datasource.network.body
