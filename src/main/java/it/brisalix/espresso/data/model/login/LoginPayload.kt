/*
 * Token pairs carried by the login and token-refresh response payloads.
 */
package it.brisalix.espresso.data.model.login

data class LoginPayload(val token: String, val refreshToken: String)

data class RefreshTokenPayload(val accessToken: String, val refreshToken: String)
