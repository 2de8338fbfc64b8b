/*
 * Shows a scrolling list of seven tutorial pages, each an image and a message, with a footer
 * button after the last page. The button shows a loading text and stays disabled until
 * rxEvents.rxEvent() emits; eventLoaded carries that state. onStart resets eventLoaded to false
 * and subscribes again. The footer button and back press pop the fragment only once the event has
 * loaded, and show() adds the fragment over main_content with a back-stack entry.
 */
package au.com.sellaren.lib.ui

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import au.com.sellaren.R
import au.com.sellaren.lib.R as LibR
import au.com.sellaren.lib.event.RxEvents
import au.com.sellaren.lib.ui.fragment.BaseFragment
import au.com.ralnoro.bus.Bus
import com.lorlano.daggie.Injector
import com.lorlano.poweradapters.Condition
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.ViewFactory
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.ArrayData
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.DataConditions
import com.lorlano.poweradapters.recyclerview.RecyclerPowerAdapters
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import org.slf4j.LoggerFactory
import javax.inject.Inject

class SafetyTutorialFragment : BaseFragment() {
  @Inject lateinit var rxEvents: RxEvents
  @Inject lateinit var bus: Bus

  private val data = SafetyItemData()

  /**
   * Fills each inflated item view with the image and message resources of its SafetyItem.
   */
  private val binder: Binder<SafetyItem, SafetyTutorialItemView> =
      Binder.create(
          R.layout.safety_tutorial_recycler_item) { _, item, view, _ ->
        view.apply {
          setImageRes(item.drawableRes)
          setMessageRes(item.messageRes)
        }
      }

  /**
   * Starts as false and becomes true on the first rxEvent emission after each onStart. Being a
   * BehaviorSubject, it gives new subscribers its current value straight away.
   */
  internal var eventLoaded = BehaviorSubject.createDefault(false)

  enum class SafetyItem(val drawableRes: Int, val messageRes: Int) {
    ITEM1(R.drawable.safety_tutorial_1, R.string.safety_tutorial_page_1),
    ITEM2(R.drawable.safety_tutorial_2, R.string.safety_tutorial_page_2),
    ITEM3(R.drawable.safety_tutorial_3, R.string.safety_tutorial_page_3),
    ITEM4(R.drawable.safety_tutorial_4, R.string.safety_tutorial_page_4),
    ITEM5(R.drawable.safety_tutorial_5, R.string.safety_tutorial_page_5),
    ITEM6(R.drawable.safety_tutorial_6, R.string.safety_tutorial_page_6),
    ITEM7(R.drawable.safety_tutorial_7, R.string.safety_tutorial_page_7)
  }

  private class SafetyItemData : ArrayData<SafetyItem>() {
    /**
     * Returns all seven enum values in declaration order, so the pages appear as ITEM1 to ITEM7.
     */
    override fun load() = SafetyItem.values().asList()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.safety_tutorial_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val contentView: RelativeLayout = view.findViewById(LibR.id.contentView)
    // layoutTransition is null unless the layout enables layout-change animations; in that case
    // these settings are skipped.
    contentView.layoutTransition?.apply {
      setDuration(100L)
      setStartDelay(LayoutTransition.APPEARING, 0L)
      setStartDelay(LayoutTransition.CHANGING, 0L)
    }

    // Each inflation of the footer makes a new subscription, tied to the view lifecycle, so a
    // recycled or re-created footer still gets the current state.
    val footer = PowerAdapter.asAdapter(ViewFactory { parent ->
      LayoutInflater.from(parent.context)
          .inflate(R.layout.safety_tutorial_footer, parent, false).apply {
            val button: Button = findViewById(R.id.footerButton)
            button.setOnClickListener { onBackPressed() }
            // BehaviorSubject replays its current value, so the button gets the right text and
            // enabled state as soon as it is inflated. The subscription ends with the view.
            eventLoaded.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY))).subscribe { isLoaded ->
              button.apply {
                setText(if (isLoaded) R.string.ok else R.string.loading_event)
                isEnabled = isLoaded
              }
            }
          }
    })

    val recyclerView: RecyclerView = view.findViewById(LibR.id.safetyTutorialRecyclerView)
    // The footer sits after the seven items, and the whole adapter, footer included, is shown only
    // while data is not empty.
    recyclerView.adapter = RecyclerPowerAdapters.toRecyclerAdapter(
        DataBindingAdapter(binder, data)
            .append(footer)
            .showOnlyWhile(Condition.not(DataConditions.isEmpty(data))))

    recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The divider is looked up on every scroll and may be absent from the layout. For example,
        // an offset of 5 hides it and an offset of 20 shows it.
        val topDivider = view.findViewById<View?>(LibR.id.topDivider)
        topDivider?.isInvisible = recyclerView.computeVerticalScrollOffset() <= 8f
      }
    })
  }

  override fun onStart() {
    super.onStart()

    // Resetting here puts the button back to its loading state after a restart, until the event
    // emits again.
    eventLoaded.onNext(false)

    // An error is only logged, so eventLoaded stays false and neither the button nor back press
    // can leave.
    rxEvents.rxEvent()
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe (
            { eventLoaded.onNext(true) },
            { log.debug("rxEvent", it) })
  }

  override fun onBackPressed(): Boolean {
    // value is nullable, so it is compared with true. The method returns true whether or not it
    // popped.
    if (eventLoaded.value == true) {
      activity!!.supportFragmentManager.popBackStackImmediate()
    }
    return true
  }

  override fun inject(injector: Injector) = injector.inject(this)

  companion object {
    internal val log = LoggerFactory.getLogger(Companion::class.java.name)

    // Enter and exit slide only when animated is true; the pop animations always slide. Using add
    // leaves the fragment below in place.
    fun show(fragmentManager: FragmentManager, animated: Boolean) {
      fragmentManager.beginTransaction()
          .setCustomAnimations(
              if (animated) R.anim.slide_up_in else R.anim.none,
              if (animated) R.anim.slide_down_out else R.anim.none,
              R.anim.slide_up_in,
              R.anim.slide_down_out)
          .add(R.id.main_content, SafetyTutorialFragment())
          .addToBackStack(SafetyTutorialFragment::class.java.simpleName)
          .commit()
    }
  }
}
