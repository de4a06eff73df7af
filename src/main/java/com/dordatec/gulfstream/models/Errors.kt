package com.dordatec.gulfstream.models

/**
 * Field errors of a rejected form, keyed by field name, e.g. `{"login": "...", "password": "..."}`.
 */
class Errors : HashMap<String, String?>()
