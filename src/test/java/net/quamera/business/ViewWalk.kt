package net.quamera.business

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText

/** Whether a Compose screen shows a node with the test tag, or with the text. */
fun ComposeTestRule.showsTag(tag: String): Boolean = runCatching { onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)

fun ComposeTestRule.showsText(text: String): Boolean = runCatching { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)
