package chd.apps.accessibilitydays

import androidx.compose.runtime.MutableState

/**
 * The string argument is ignored, so every call just toggles the flag.
 */
class AgendaScreenReComposeLambda(
    private val reCompose: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Flipping the flag forces the agenda screen to recompose
        reCompose.value = !reCompose.value
    }
}
