package chd.apps.accessibilitydays

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.airbnb.mvrx.Fail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsThroughTheHiltGraphAndShowsHome() {
        assertTrue(composeRule.activity.application is G)
        composeRule.awaitHome()
        assertTrue(composeRule.screenTexts().contains("Giornate di prova sull'accessibilità"))
    }
}

@RunWith(RobolectricTestRunner::class)
class AppOfflineTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun withTheServerUnreachableShowsNoContent() {
        composeRule.waitUntil(10_000) { composeRule.viewModelState().data is Fail }
        composeRule.waitForIdle()
        composeRule.onNode(hasText("Home") and isSelected()).assertExists()
        composeRule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertCountEquals(0)
        assertEquals(emptyList<String>(), composeRule.screenTexts())
    }
}
