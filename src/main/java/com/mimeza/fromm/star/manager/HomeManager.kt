package com.mimeza.fromm.star.manager

/** The home screen's manager from the application graph (homeManagerProvider); its callers use no members. */
class HomeManager
