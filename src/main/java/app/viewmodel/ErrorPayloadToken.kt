/*
 * Gives Gson the nullable CallError type for parsing call error details.
 */
package app.viewmodel

import app.model.CallError
import com.google.gson.reflect.TypeToken

class ErrorPayloadToken :
    TypeToken<CallError?>() {}
