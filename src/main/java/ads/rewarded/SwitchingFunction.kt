/*
 * Packs two unrelated callbacks into one Function1 chosen by an integer kind. Kind 0 casts the
 * payload to RewardedAdActivity and finishes it, ignoring the callback argument. Any other kind
 * treats the payload as a work spec id and reads its names from the workname table.
 */
package ads.rewarded

import androidx.activity.OnBackPressedCallback
import androidx.sqlite.SQLiteConnection
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.ads.RewardedAdActivity

private fun lambdaInvokeOnRewardedAdActivity(activity: RewardedAdActivity, dispatcher: OnBackPressedCallback): Unit =
    with(RewardedAdActivity.Companion) { activity.finish() }

/**
 * Binds the id to the single placeholder, gathers the first column of each row, and closes the
 * statement in finally even if stepping throws.
 */
private fun lambdaInvokeForeignKeys(workSpecId: String, db: SQLiteConnection): List<String> {
    val statement = db.prepare("SELECT name FROM workname WHERE work_spec_id=?")
    return try {
        statement.bindText(1, workSpecId)
        val results = mutableListOf<String>()
        while (statement.step()) {
            results += statement.getText(0)
        }
        results
    } finally {
        statement.close()
    }
}

class SwitchingFunction(
    private val payload: Any,
    private val kind: Int,          // 0 = OnBackPressedCallback adapter, other = work names query
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> lambdaInvokeOnRewardedAdActivity(
            payload as RewardedAdActivity,
            p1 as OnBackPressedCallback,
        )
        else -> lambdaInvokeForeignKeys(
            payload as String,
            p1 as SQLiteConnection,
        )
    }
}
