/*
 * Gson type token capturing HashMap<String, Any> for usageByJson analytics payloads.
 */
package com.calrenor.pig.treasure.money.web

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class UsageMapTypeToken internal constructor() : TypeToken<HashMap<String, Any>>()
