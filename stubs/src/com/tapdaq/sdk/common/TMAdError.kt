// A stand-in for the Tapdaq ad SDK's error, which is not served.
package com.tapdaq.sdk.common

class TMAdError(val errorCode: Int, val errorMessage: String)
