package com.mimeza.fromm.data.star.repositories;

// Marker
public interface StarDataMarker {}
