/*
 * Builds the Compose agenda UI and the reminder alarms for agenda items. AgendaScreen owns one
 * PagerState that two parts share: Tabs scrolls it when a tab is tapped, and TabsContent renders
 * tabs[page].screen for the current page. SelectedItem opens a full-width dialog that keeps the
 * item's favourite flag in a Ref.BooleanRef; the favourite button updates that flag, and closing
 * the dialog hands its final value to onDismiss. setRemiderInAlarmManager and
 * deleteReminderInAlarmManger rebuild the same event time and request code from date and start, so
 * a cancel finds the scheduled alarm only when it is given the same item, date and start.
 */
package chd.apps.accessibilitydays

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import chd.apps.accessibilitydays.datamodel.Agenda
import chd.apps.accessibilitydays.datamodel.Item
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalPagerApi::class)
fun AgendaScreen(programma: List<Agenda>) {
    // List order is pager order: page 0 renders TabItem.Tutti and page 1 renders
    // TabItem.Miaselezion, and TabsContent sizes the pager from this list.
    val tabs = listOf(TabItem.Tutti, TabItem.Miaselezion)
    val pagerState = rememberPagerState()
    // Only the initial value "Agenda" is shown here, because the Tabs callback below never writes
    // this state.
    var title by remember { mutableStateOf("Agenda") }
    var reCompose by remember { mutableStateOf(false) }
    // Read so that toggling the flag recomposes this screen
    reCompose


    Scaffold(
        topBar = {
            TopBar(title)
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The tab title passed to the callback is ignored. Flipping reCompose forces this
                // screen to recompose after a tap.
                Tabs(tabs, pagerState) { reCompose = !reCompose }
                TabsContent(programmaList = programma, tabs = tabs, pagerState = pagerState)
            }
        }

    )
}

/**
 * The Text fills the bar's width so that TextAlign.Center centres the title across the whole black
 * bar.
 */
@Composable
fun TopBar(tabTitle: String) {
    TopAppBar(
        title = {
            Text(
                text = tabTitle,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        },
        backgroundColor = colorResource(id = R.color.black),
        contentColor = Color.White
    )

}


@Composable
fun MusicScreen() {
    // wrapContentSize after fillMaxSize centres the column's content inside the full-screen purple
    // background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.purple_500))
            .wrapContentSize(align = Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Music View",
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun MiaCompose(programma: List<Agenda>) {
    val viewModel = mavericksActivityViewModel<MainActivityViewModel, MainViewModelState>()
    // This list is not remembered, so every recomposition rebuilds it from getAllFavorite and
    // shows the view model's current favourites.
    val favList = viewModel.getAllFavorite().toMutableList()
    val context = LocalContext.current
    Surface(color = Blue200, modifier = Modifier.fillMaxSize()) {
        // A single checked flag is created here and passed to every item that
        // MiaComposeItemsLambda emits.
        val checkedState = remember { mutableStateOf(false) }
        LazyColumn(
            modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
            content = {
                MiaComposeItemsLambda(programma, favList, checkedState, context,viewModel).invoke(this)
            }
        )
    }
}



@Composable
fun MiaSelezione() {

}

@Composable
fun ProgrammaCompose(programma: List<Agenda>) {
    val context = LocalContext.current
    val viewModel = mavericksActivityViewModel<MainActivityViewModel, MainViewModelState>()
    // Unlike MiaCompose, this value is remembered, so getAllFavorite runs only on the first
    // composition. Later changes reach the list only through writes to this state.
    var favList = remember { mutableStateOf(viewModel.getAllFavorite()) }
    Surface(color = Blue200, modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
            content = {
               ProgrammaLazyContent(programma, favList,context,viewModel).invoke(this)

            }
        )
    }
}

@Composable
fun SelectedItem(
    date: String,
    label: String,
    start: String,
    item: Item,
    isFave: Boolean,
    onDismiss: (Boolean) -> Unit
) {
    // Shared with the dialog's favourite button, so a toggle there reaches onDismiss.
    val fIsFav = remember { Ref.BooleanRef().apply { element = isFave } }

    val viewModel = mavericksActivityViewModel<MainActivityViewModel, MainViewModelState>()
    val context = LocalContext.current
    // usePlatformDefaultWidth = false lets the Surface fill the screen width. A back press or an
    // outside tap reports the current fIsFav value, not the original isFave.
    Dialog(
        onDismissRequest = { onDismiss(fIsFav.element) },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        ),
        content = {
            Surface(
                shape = RoundedCornerShape(size = 13.dp),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 40.dp),
                color = Color.White
            ) {
                // Both values are passed on: isFave only picks the starting heart icon, while
                // fIsFav records every later toggle.
                selectedItemContent(item, onDismiss, fIsFav, context, date, start, label, viewModel,isFave)
            }
        })
}


/**
 * The detail dialog's body: close button, title, presenters, favourite button and description.
 * fIsFav follows the favourite button, and the close button hands it to onDismiss.
 */
@Composable
internal fun selectedItemContent(
    item: Item,
    onDismiss: (Boolean) -> Unit,
    fIsFav: Ref.BooleanRef,
    context: Context,
    date: String,
    start: String,
    label: String,
    viewModel: MainActivityViewModel,
    isFave: Boolean
) {
    // The drawable id stands in for both the icon and the favourite state shown on the button. For
    // example, with isFave true it starts as heart_filled, and the button content reads it back as
    // filled.
    val painter = remember {
        mutableStateOf(if (isFave) R.drawable.heart_filled else R.drawable.heart_outlined)
    }
    Column(
        modifier = Modifier
            .padding(20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Aligned to End, so the close icon sits at the top-right of the scrolling column.
        Image(
            painter = painterResource(id = R.drawable.close),
            contentDescription = "Chiudi",
            modifier = Modifier
                .align(Alignment.End)
                .size(24.dp)
                .clickable(onClick = DismissHandler(onDismiss, fIsFav))
        )
        // Each AndroidView runs its factory once to create the view, then reruns its update with
        // the item on every recomposition.
        AndroidView(factory = TitleFactory, update = TitleUpdate(item))
        AndroidView(factory = PresentersFactory, update = PresentersUpdate(item))
        Button(
            onClick = FavoriteToggleAction(fIsFav, context, item, date, start, label, viewModel, painter),
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Yellow200)
        ) {
            // The filled flag is derived from painter rather than fIsFav, so the label follows the
            // icon that FavoriteToggleAction last set.
            FavoriteButtonContent(painter.value == R.drawable.heart_filled, painter)
        }
        AndroidView(factory = TextViewFactory, update = DescriptionUpdater(item))
    }
}

/**
 * A tap on a tab moves the pager to its page and reports the change.
 */
@OptIn(ExperimentalPagerApi::class)
private fun CoroutineScope.onTabClick(
    pagerState: PagerState,
    index: Int,
    onTabChanged: (String) -> Unit,
    tab: TabItem
) {
    // The scroll runs in its own coroutine, so onTabChanged is called at once, before the page
    // animation ends.
    launch { pagerState.animateScrollToPage(index) }
    onTabChanged(tab.title)
}

@Composable
private fun tabText(tab: TabItem) {
    Text(text = tab.title)
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Tabs(tabs: List<TabItem>, pagerState: PagerState, onTabChanged: (String) -> Unit) {
    // This scope is cancelled when Tabs leaves the composition, which also stops any page scroll
    // still running.
    val coroutineScope = rememberCoroutineScope()

    // Because the selection follows pagerState.currentPage, swiping the pager also moves the
    // highlighted tab, and the indicator tracks the pager's scroll offset.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = colorResource(id = R.color.white),
        contentColor = Color.Black,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.pagerTabIndicatorOffset(
                    pagerState,
                    tabPositions
                )
            )
        }
    ) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { coroutineScope.onTabClick(pagerState, index, onTabChanged, tab) },
                text = {
                    tabText(tab)
                }
            )
        }
    }
}

/**
 * Combines a "yyyy-MM-dd" date and an "HH:mm" start into a local time and schedules only if that
 * time is still in the future. A start without a colon throws IndexOutOfBoundsException, and
 * non-numeric parts throw NumberFormatException. Example: "2022-05-20" with "14:30" gives 14:30:00
 * on that day.
 */
internal fun setRemiderInAlarmManager(
    context: Context,
    item: Item,
    data: String,
    start: String,
    key: String,
) {
    // setTime below replaces every field with the parsed midnight, milliseconds included, so only
    // hour and minute come from start.
    val gC = Calendar.getInstance()
    val timeList = start.split(":")
    val date = getStringToDate(data)
    gC.setTime(date)
    gC.set(Calendar.HOUR_OF_DAY, timeList[0].toInt())
    gC.set(Calendar.MINUTE, timeList[1].toInt())
    gC.set(Calendar.SECOND, 0)
    if (gC.timeInMillis > System.currentTimeMillis()) {
        val intent = Intent(context, MyReceiver::class.java)
        intent.putExtra("date", data)
        intent.putExtra("start", start)
        intent.putExtra("label", key)
        intent.putExtra("id", item.id.toString())
        intent.putExtra("color", item.color)
        intent.putExtra("tags", item.tags)
        intent.putExtra("title", item.title)
        intent.putExtra("description", item.description)
        intent.putExtra("location", item.location)
        intent.putExtra("presenters", item.presenters)

        // Request code: last six digits of the event time plus the item id
        val millis = gC.timeInMillis.toString()
        val pIntent: PendingIntent
        // From Android 12 (S), a PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // there. FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val uniqueIdentifier = millis.substring(millis.length - 6).toInt()
            pIntent = PendingIntent.getBroadcast(
                context,
                item.id + uniqueIdentifier,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            val uniqueIdentifier = millis.substring(millis.length - 6).toInt()
            pIntent = PendingIntent.getBroadcast(
                context,
                item.id + uniqueIdentifier,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }


        // The !! throws if the AlarmManager service cannot be obtained.
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // When exact alarms are not permitted, the settings screen is opened, and scheduling
            // goes on right away without waiting for the user.
            if (!alarmManager.canScheduleExactAlarms()) {
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                context.startActivity(intent)
            }
        }
        // Fire ten minutes before the event starts
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            gC.timeInMillis - 10 * 60 * 1000, pIntent
        )

    }
}

/**
 * SimpleDateFormat uses the default time zone and is lenient, so "2022-13-01" rolls over into
 * January of the next year. Text that cannot be parsed from its start throws ParseException.
 */
fun getStringToDate(date: String): Date {
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    return sdf.parse(date)
}

/**
 * Rebuilds the alarm's PendingIntent to cancel it. The intent carries no extras, which does not
 * matter because PendingIntent matching compares the request code and the intent's component, not
 * its extras.
 */
internal fun deleteReminderInAlarmManger(context: Context, item: Item, data: String, start: String) {
    val gC = Calendar.getInstance()
    val timeList = start.split(":")
    val date = getStringToDate(data)
    gC.setTime(date)
    gC.set(Calendar.HOUR_OF_DAY, timeList[0].toInt())
    gC.set(Calendar.MINUTE, timeList[1].toInt())
    gC.set(Calendar.SECOND, 0)
    // The request code is computed the same way as when scheduling. A different date or start
    // yields a different code, and the cancel then matches nothing.
    val millis = gC.timeInMillis.toString()
    val alarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(context, MyReceiver::class.java)
    val pendingIntent: PendingIntent
    // The flags must stay in step with setRemiderInAlarmManager so that both functions address the
    // same PendingIntent on each Android version.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val uniqueIdentifier = millis.substring(millis.length - 6).toInt()
        pendingIntent = PendingIntent.getBroadcast(
            context,
            item.id + uniqueIdentifier,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    } else {
        val uniqueIdentifier = millis.substring(millis.length - 6).toInt()
        pendingIntent = PendingIntent.getBroadcast(
            context,
            item.id + uniqueIdentifier,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }


    // cancel removes any alarm set with a matching PendingIntent and does nothing if there is
    // none.
    alarmManager.cancel(pendingIntent)
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsContent(programmaList: List<Agenda>, tabs: List<TabItem>, pagerState: PagerState) {
    // HorizontalPager composes pages on demand. Each page calls its tab's screen with the full
    // programme list, and each screen applies its own favourite filtering.
    HorizontalPager(state = pagerState, count = tabs.size) { page ->

        tabs[page].screen(programmaList)

    }

}

@Preview(showBackground = true)
@Composable
fun ProgrammaComposePreview() {
}
