package chd.apps.accessibilitydays

import androidx.compose.runtime.Composable
import chd.apps.accessibilitydays.datamodel.Agenda

/**
 * Both tabs render AgendaPage; they differ only in title and in the list passed to screen.
 */
sealed class TabItem(var title : String,var screen : @Composable (data : List<Agenda>) -> Unit) {
    object Miaselezion : TabItem(title="Mia selezione", screen = { data ->
         AgendaPage(data)
    })
    object Tutti: TabItem(title ="Tutti", screen = { data ->
        AgendaPage(data)
    })

}
