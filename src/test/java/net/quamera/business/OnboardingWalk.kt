package net.quamera.business

import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import net.quamera.business.activities.onboarding.CreateAccountAndBusinessActivity
import net.quamera.business.activities.onboarding.CreatePasswordActivity
import net.quamera.business.activities.onboarding.OnBoardingSelectCategoryActivity
import org.robolectric.Shadows.shadowOf

/** The seeded account that has no business yet. */
const val NEW_ACCOUNT = "new@demo.example"

/** Logged in with the account that has no business: the app starts the business's creation, at the password. */
fun AppRun.logInWithoutBusiness(compose: ComposeTestRule): CreatePasswordActivity {
    openLogin(compose)
    enterCredentials(compose, NEW_ACCOUNT, "demo1234")
    logIn(compose)
    return await(CreatePasswordActivity::class.java)
}

/** The password, then the category picked by its name: the form of the business's name and phone. */
fun AppRun.pickCategory(compose: ComposeTestRule, category: String): CreateAccountAndBusinessActivity {
    compose.onNodeWithTag(CreatePasswordActivity.EspressoTestTags.PASSWORD).performTextInput("salon2024")
    compose.onNodeWithTag(CreatePasswordActivity.EspressoTestTags.CONTINUE).performClick()
    await(OnBoardingSelectCategoryActivity::class.java)
    until("the categories") { compose.onAllNodes(hasText(category)).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText(category).performClick()
    return await(CreateAccountAndBusinessActivity::class.java)
}

/** Types into the text field that the label names. */
fun ComposeTestRule.typeInto(label: String, text: String) = onNode(hasText(label) and hasSetTextAction()).performTextInput(text)

/** The account's first business as the stand-in keeps it, read through its API as the app reads it. */
fun AppRun.businessOf(email: String, password: String): JsonObject {
    fun call(path: String, token: String?, body: String?): JsonObject {
        val connection = URL("http://localhost:${server.port}/api/pl/v2/business_api/$path").openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("X-ACCESS-TOKEN", it) }
        body?.let { connection.doOutput = true; connection.outputStream.use { out -> out.write(it.toByteArray()) } }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }
    val token = call("account/login/", null, """{"email": "$email", "password": "$password"}""")["access_token"].asString
    val id = call("me/businesses/", token, null)["businesses"].asJsonArray[0].asJsonObject["id"].asInt
    return call("me/businesses/$id/", token, null)["business"].asJsonObject
}

/** The user answers the system's permission dialog that [activity] opened. */
fun AppRun.answerPermission(activity: Activity, granted: Boolean) {
    until("the permission request") { shadowOf(activity).lastRequestedPermission != null }
    val request = shadowOf(activity).lastRequestedPermission
    if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
    val results = IntArray(request.requestedPermissions.size) { if (granted) PERMISSION_GRANTED else PERMISSION_DENIED }
    coverBriefly(activity) { activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results) }
}
