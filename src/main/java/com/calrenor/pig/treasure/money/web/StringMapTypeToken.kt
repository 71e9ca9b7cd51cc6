/*
 * Gson type token capturing HashMap<String, Any> for showRewardDialog parsing.
 */
package com.calrenor.pig.treasure.money.web

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class StringMapTypeToken internal constructor() : TypeToken<HashMap<String, Any>>()
