package chd.apps.accessibilitydays

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProgrammaTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    private val add = "Aggiungi alla mia selezione"
    private val remove = "Rimuovi dalla mia selezione"

    @Before
    fun openProgramma() {
        composeRule.awaitHome()
        composeRule.openTab("Programma")
        composeRule.waitFor(hasText("Martedì 3 dicembre 2030"))
    }

    /** The heart of an item in the list: in Tutti, or (with the description it has there) in Mia selezione. */
    private fun heart(title: String, description: String) =
        hasContentDescription(description) and hasAnyAncestor(hasText(title))

    private fun clickHeart(title: String, description: String) {
        composeRule.onNode(heart(title, description)).performClick()
        composeRule.waitForIdle()
    }

    private fun reminderOf(id: Int) = alarms().filter {
        shadowOf(it.operation).savedIntent.getStringExtra("id") == id.toString()
    }

    @Test
    fun showsTheAgendaBarAndItsTwoTabs() {
        composeRule.onNodeWithText("Agenda").assertExists()
        composeRule.onNodeWithText("Martedì 2 dicembre 2025").assertExists()
        composeRule.onNodeWithText("Mia selezione").performClick()
        composeRule.waitUntil(5_000) {
            composeRule.onAllNodes(hasText("Martedì 2 dicembre 2025")).fetchSemanticsNodes().isEmpty()
        }
        composeRule.onNodeWithText("Tutti").performClick()
        composeRule.waitFor(hasText("Martedì 2 dicembre 2025"))
    }

    @Test
    fun tuttiListsEachDayWithItsEventsAndTheHeartTogglesAFavouriteWithItsReminder() {
        for (text in listOf("09:30", "11:00", "10:00", "14:30", "Apertura dei lavori", "Moduli web accessibili",
            "Lettori di schermo su mobile", "Contrasto e colori", "Sottotitoli dal vivo")) {
            composeRule.onNodeWithText(text, useUnmergedTree = true).assertExists()
        }
        clickHeart("Contrasto e colori", add)
        assertEquals(listOf(4), favorites().map { it.id })
        assertEquals(listOf(reminderTime("2030-12-03", "10:00")), reminderOf(4).map { it.triggerAtTime })
        assertEquals(MyReceiver::class.java.name, shadowOf(reminderOf(4).single().operation).savedIntent.component!!.className)
        composeRule.onNode(heart("Contrasto e colori", remove)).assertExists()

        clickHeart("Apertura dei lavori", add)
        assertEquals(setOf(1, 4), favorites().map { it.id }.toSet())
        assertTrue("an event already started gets no reminder", reminderOf(1).isEmpty())

        clickHeart("Contrasto e colori", remove)
        assertEquals(listOf(1), favorites().map { it.id })
        assertTrue(reminderOf(4).isEmpty())
        composeRule.onNode(heart("Contrasto e colori", add)).assertExists()

        // Back in Tutti from Mia selezione, the other heart of the saved favourite removes it
        composeRule.onNodeWithText("Mia selezione").performClick()
        composeRule.waitUntil(5_000) {
            composeRule.onAllNodes(hasText("Sottotitoli dal vivo")).fetchSemanticsNodes().isEmpty()
        }
        composeRule.onNodeWithText("Tutti").performClick()
        composeRule.waitFor(hasText("Sottotitoli dal vivo"))
        composeRule.onAllNodes(hasContentDescription("Aggiungi evento ai preferiti."))[0].performClick()
        composeRule.waitForIdle()
        assertTrue(favorites().isEmpty())
    }

    @Test
    fun anItemOpensItsDetailDialogWhoseFavouriteButtonTheRowFollows() {
        composeRule.onNodeWithText("Contrasto e colori", useUnmergedTree = true).performClick()
        composeRule.waitFor(hasText("Mia selezione") and hasAnyAncestor(SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.IsDialog)))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf(
            "Contrasto e colori", "Marco Neri, Elena Gialli", "Come scegliere colori leggibili.")))

        composeRule.onNode(hasText("Mia selezione") and hasAnyAncestor(SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.IsDialog))).performClick()
        composeRule.waitForIdle()
        assertEquals(listOf(4), favorites().map { it.id })
        assertEquals(1, reminderOf(4).size)

        composeRule.onNodeWithContentDescription("Chiudi").performClick()
        composeRule.waitForIdle()
        assertFalse(dialog.isShowing)
        composeRule.onNode(heart("Contrasto e colori", remove)).assertExists()
    }

    @Test
    fun miaSelezioneShowsOnlyTheFavouritesAndItsHeartRemovesOne() {
        clickHeart("Moduli web accessibili", add)
        clickHeart("Lettori di schermo su mobile", add)
        clickHeart("Contrasto e colori", add)
        composeRule.onNodeWithText("Mia selezione").performClick()
        composeRule.waitUntil(5_000) {
            composeRule.onAllNodes(hasText("Apertura dei lavori"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
        }
        for (text in listOf("Martedì 2 dicembre 2025", "Moduli web accessibili", "Lettori di schermo su mobile",
            "Martedì 3 dicembre 2030", "Contrasto e colori")) {
            composeRule.onNodeWithText(text, useUnmergedTree = true).assertExists()
        }
        composeRule.onNodeWithText("Sottotitoli dal vivo", useUnmergedTree = true).assertDoesNotExist()

        composeRule.onNodeWithText("Moduli web accessibili", useUnmergedTree = true).performClick()
        composeRule.waitForIdle()
        composeRule.onNodeWithContentDescription("Chiudi").performClick()
        composeRule.waitForIdle()
        assertFalse("the detail dialog closes", ShadowDialog.getLatestDialog().isShowing)

        clickHeart("Lettori di schermo su mobile", "$remove\n")
        assertEquals(setOf(2, 4), favorites().map { it.id }.toSet())
        composeRule.onNodeWithText("Lettori di schermo su mobile", useUnmergedTree = true).assertDoesNotExist()
        composeRule.onNodeWithText("Moduli web accessibili", useUnmergedTree = true).assertExists()

        clickHeart("Contrasto e colori", "$remove\n")
        assertEquals(listOf(2), favorites().map { it.id })
        assertTrue(reminderOf(4).isEmpty())
        composeRule.onNodeWithText("Contrasto e colori", useUnmergedTree = true).assertDoesNotExist()
        composeRule.onNodeWithText("Moduli web accessibili", useUnmergedTree = true).assertExists()
    }
}
