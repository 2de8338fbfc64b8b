package au.com.sellaren.lib.helpstack

import android.app.Activity
import android.app.Application
import android.content.Context
import com.tenmiles.helpstack.HSHelpStack
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class HelpStackModule {
    @Provides
    internal fun helpStack(context: Context): HSHelpStack = HSHelpStack.getInstance(context)

    /**
     * Makes HelpStack ready at start-up.
     */
    @Provides @IntoSet
    internal fun initializer(helpStack: HSHelpStack): (Application) -> Unit = { HSHelpStack.getInstance(it) }
}

/**
 * Opens help and feedback; the context is an activity.
 */
fun Context.showHelpStack() = HSHelpStack.getInstance(this).showHelp(this as Activity)
