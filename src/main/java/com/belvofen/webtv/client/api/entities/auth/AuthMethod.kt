package com.belvofen.webtv.client.api.entities.auth

/**
 * A way to sign in or sign up, named as the server names it (e.g. "QR_CODE").
 */
open class AuthMethod(val name: String = "")

class SignInMethod(name: String = "") : AuthMethod(name)

class SignUpMethod(name: String = "") : AuthMethod(name)
