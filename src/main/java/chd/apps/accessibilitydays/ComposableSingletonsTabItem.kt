package chd.apps.accessibilitydays

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import chd.apps.accessibilitydays.datamodel.Agenda

/**
 * Holds the composable lambdas used by the tab item, each created once and shared.
 */
@Suppress("UNCHECKED_CAST", "ClassName", "ObjectPropertyName")
object `ComposableSingletons$TabItemKt` {
    /**
     * Ignores the agenda list, composer and int, so it emits nothing for any list, empty or not,
     * and every caller shares this one instance.
     */
    internal var lambda_1: Function3<List<Agenda>, Composer, Int, Unit> =
        composableLambdaInstance(2034742178, false) { _: List<Agenda>, _: Composer, _: Int ->
        } as Function3<List<Agenda>, Composer, Int, Unit>

    /**
     * Its key differs from lambda_1's, so the two identical empty lambdas remain separate
     * instances.
     */
    internal var lambda_2: Function3<List<Agenda>, Composer, Int, Unit> =
        composableLambdaInstance(-448436468, false) { _: List<Agenda>, _: Composer, _: Int ->
        } as Function3<List<Agenda>, Composer, Int, Unit>
}
