package chd.apps.accessibilitydays

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotSelected
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Before
    fun loadData() = composeRule.awaitHome()

    @Test
    fun bottomBarSwitchesTabsAndShowsTheCurrentOneSelected() {
        composeRule.onNode(hasText("Home") and isSelectable()).onParent().assertHeightIsEqualTo(56.dp)
        composeRule.openTab("Location")
        composeRule.onNode(hasText("Home") and isSelectable()).assert(isNotSelected())
        composeRule.waitFor(hasText("Dove siamo"))
        composeRule.openTab("Programma")
        composeRule.waitFor(hasText("Agenda"))
        composeRule.openTab("Altri")
        composeRule.waitFor(hasText("Prossimo evento"))
        composeRule.openTab("Home")
        composeRule.awaitHome()
    }

    @Test
    fun homeShowsItsTextsAndItsButtonOpensTheSubscribeLink() {
        assertTrue(composeRule.screenTexts().containsAll(listOf(
            "Giornate di prova sull'accessibilità",
            "Due giornate di incontri su web e app accessibili.\n\nIngresso libero con iscrizione.",
            "Programma completo nella scheda Programma.")))
        composeRule.onNodeWithText("Iscriviti").performScrollTo().performClick()
        assertEquals("http://example.org/iscrizione", composeRule.openedUrl())
    }

    @Test
    fun locationShowsItsTextsAndOpensItsLinks() {
        composeRule.openTab("Location")
        composeRule.waitFor(hasText("Dove siamo"))
        for (heading in listOf("Prenotazione", "Mappa", "Come arrivare", "Accessibilità della sala")) {
            composeRule.onNodeWithText(heading).assertExists()
        }
        assertTrue(composeRule.screenTexts().containsAll(listOf("Una sala di prova in centro.",
            "Posti limitati: iscriviti per tempo.", "Via di Prova 1, Città", "Autobus 1 e 2, fermata Prova.",
            "Parcheggio a 200 metri.", "Sala senza barriere, con anello a induzione.", "Cani guida benvenuti.")))
        composeRule.onNodeWithText("Iscrizione").performScrollTo().performClick()
        assertEquals("https://example.org/iscrizione-sala", composeRule.openedUrl())
        composeRule.onNode(hasContentDescription("images")).performScrollTo().performClick()
        assertEquals("http://example.org/mappa", composeRule.openedUrl())
    }

    @Test
    fun altriShowsItsTextsAndItsButtonsOpenTheirLinks() {
        composeRule.openTab("Altri")
        composeRule.waitFor(hasText("Prossimo evento"))
        assertTrue(composeRule.screenTexts().containsAll(listOf("Prossima edizione a primavera",
            "Ricevi le novità delle prossime giornate.", "Seguici sui social.")))
        val links = mapOf(
            "Evento" to "https://example.org/prossima",
            "Iscriviti" to "https://example.org/newsletter",
            "Facebook" to "http://facebook.example.org/giornate",
            "YouTube" to "https://video.example.org/giornate"
        )
        for ((button, url) in links) {
            composeRule.onNodeWithText(button).performScrollTo().performClick()
            assertEquals(button, url, composeRule.openedUrl())
        }
    }
}
