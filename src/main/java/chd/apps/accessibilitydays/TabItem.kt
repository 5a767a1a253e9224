package chd.apps.accessibilitydays

import androidx.compose.runtime.Composable
import chd.apps.accessibilitydays.datamodel.Agenda

/**
 * Tutti shows the whole agenda (ProgrammaCompose), Mia selezione the favourites (MiaCompose).
 */
sealed class TabItem(var title : String,var screen : @Composable (data : List<Agenda>) -> Unit) {
    object Miaselezion : TabItem(title="Mia selezione", screen = { data ->
         MiaCompose(data)
    })
    object Tutti: TabItem(title ="Tutti", screen = { data ->
        ProgrammaCompose(data)
    })

}
