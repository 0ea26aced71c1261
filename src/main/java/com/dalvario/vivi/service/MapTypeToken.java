/*
 * Carries the map's generic type to Gson despite erasure, for parsing message extras.
 */
package com.dalvario.vivi.service;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<String, ? extends String>> {}
