package app.viewmodel

import app.model.CallError
import e.n.d.a0.a_2

/**
 * Its type is passed to GsonHelper.fromJson to read error data as CallError.
 */
class ErrorPayloadToken :
    a_2<CallError?>() {}
