/*
 * Builds a vertically scrolling information screen from a MoreInfo value: an upcoming event with
 * its image, HTML title and link button, then a newsletter block and a social media block, each
 * with HTML text and link buttons. Data flows one way, from fields of `altri` into the
 * composables, and the only local state is the scroll position and the title string shown by
 * TopBar. HTML strings are turned into styled text by HtmlCompat and shown in classic TextViews
 * embedded through AndroidView. Every button follows the same path: it makes sure the stored
 * address has a scheme, wraps it in an ACTION_VIEW intent, and starts it with the context captured
 * once at the top of the content.
 */
package chd.apps.accessibilitydays

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat.startActivity
import androidx.core.text.HtmlCompat
import chd.apps.accessibilitydays.datamodel.MoreInfo
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter

// UI for "Altri" section
@Composable
fun AltriScreen(altri: MoreInfo)
{
    // The scroll state is remembered so the scroll offset survives recomposition. It is attached
    // to the Surface below through verticalScroll, so the whole column of sections scrolls as one
    // unit rather than each block scrolling separately.
    val scrollState = rememberScrollState()
    // Holds the title passed to TopBar. Because it is remembered mutable state, the value persists
    // across recompositions, and any assignment to it would recompose the top bar with the new
    // text.
    var screenName by remember {
        mutableStateOf("Altri")
    }
    // top bar showing the screen title
    Scaffold(
        topBar = { TopBar(tabTitle = screenName) }
    ) {
        // The Surface fills the screen with a white background. Modifier order matters here:
        // verticalScroll comes before padding(it), so the Scaffold's inner padding is applied
        // inside the scrolled content. That keeps the first section clear of the top bar, and the
        // padding scrolls away together with the content.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(it),
            color = Color.White
        )
        {
            // The context is read here, in composable scope, because CompositionLocal values
            // cannot be read inside the non-composable onClick lambdas. The same context is used
            // to build the Coil ImageLoader and is captured by all four button handlers for
            // startActivity.
            val context = LocalContext.current
            // Stacks the sections from top to bottom in a fixed order: the event heading, the
            // image and title row, and the event button; then the newsletter heading, text and
            // button; then the social heading, text and the row of two buttons. Children are
            // start-aligned, and each one sets its own horizontal padding, mostly 20dp on each
            // side.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                // text: upcoming event
                Text(
                    text = "Prossimo evento",
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 20.dp,
                        end = 20.dp
                    ),
                    textAlign = TextAlign.Start,
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                // display upcoming event image and its text
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                )
                {
                    // upcoming event image display
                    val painter = rememberAsyncImagePainter(
                        model = altri.upcoming.image,
                        imageLoader = ImageLoader
                            .Builder(context)
                            .crossfade(true)
                            .build()
                    )
                    // Draws the event image in a fixed 110 by 110 dp box, 20dp from the start
                    // edge, whatever size the source image is. The painter above loads
                    // `altri.upcoming.image` asynchronously with crossfade enabled, so the picture
                    // fades in once it arrives. The TextView next to it takes the remaining row
                    // width after its own 10dp start and 20dp end padding.
                    Image(
                        painter = painter,
                        contentDescription = "images",
                        modifier = Modifier
                            .padding(
                                start = 20.dp
                            )
                            .height(110.dp)
                            .width(110.dp),
                        alignment = Alignment.TopStart,
                    )
                    // upcoming event text display
                    AndroidView(
                        modifier = Modifier
                            .padding(start = 10.dp,
                                end = 20.dp),
                        factory =  { context2 -> TextView(context2) },
                        update = {
                            it.text = HtmlCompat.fromHtml(altri.upcoming.title,HtmlCompat.FROM_HTML_MODE_COMPACT)
                            it.setTextColor(android.graphics.Color.parseColor("#000000"))
                            it.textSize = 14f
                            it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                            it.setLineSpacing(10f,1.0f)
                        }
                    )
                }
                // Upcoming event button linking to the upcoming event url
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp,
                            end = 20.dp,
                            bottom = 10.dp
                        )
                        .height(48.dp),
                    onClick = {
                        var webpage: String
                        if (altri.upcoming.url.startsWith("http://") || altri.upcoming.url.startsWith("https://"))
                        {
                            webpage = altri.upcoming.url
                        }
                        else
                        {
                            webpage = "http://" + altri.upcoming.url
                        }
                        val urlIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(webpage))
                        startActivity(context, urlIntent, null)
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Black,
                        contentColor = Yellow200),
                ){ Text("Evento") }
                // text: newsletter
                Text(
                    text = "Newsletter",
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 20.dp,
                        end = 20.dp,
                        bottom = 10.dp
                    ),
                    textAlign = TextAlign.Start,
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                )
                // newsletter text
                AndroidView(
                    modifier = Modifier.padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = 10.dp
                    ),
                    factory =  { context2 -> TextView(context2) },
                    update = {
                        it.text = HtmlCompat.fromHtml(altri.newsletter.text,HtmlCompat.FROM_HTML_MODE_COMPACT)
                        it.setTextColor(android.graphics.Color.parseColor("#000000"))
                        it.textSize = 14f
                        it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                        it.setLineSpacing(10f,1.0f)
                    },
                )
                // button linking to subscribe link
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp,
                            end = 20.dp,
                            bottom = 10.dp
                        )
                        .height(48.dp)
                        .semantics {
                            // A screen reader announces this description for the button.
                            contentDescription = "Apri il modulo di iscrizione nel browser web"
                        },
                    onClick = {
                        var webpage: String
                        if (altri.newsletter.subscribe_link.startsWith("http://") || altri.newsletter.subscribe_link.startsWith("https://"))
                        {
                            webpage = altri.newsletter.subscribe_link
                        }
                        else
                        {
                            webpage = "http://" + altri.newsletter.subscribe_link
                        }
                        val urlIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(webpage))
                        startActivity(context, urlIntent, null)
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Black,
                        contentColor = Yellow200),
                ){ Text("Iscriviti") }
                // text: social media
                Text(
                    text = "Social media",
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 20.dp,
                        end = 20.dp,
                        bottom = 10.dp
                    ),
                    textAlign = TextAlign.Start,
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                // social media text
                AndroidView(
                    modifier = Modifier.padding(
                        start = 20.dp,
                        end = 20.dp
                    ),
                    factory =  { context2 -> TextView(context2) },
                    update = {
                        it.text = HtmlCompat.fromHtml(altri.social.text,HtmlCompat.FROM_HTML_MODE_COMPACT)
                        it.setTextColor(android.graphics.Color.parseColor("#000000"))
                        it.textSize = 14f
                        it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                        it.setLineSpacing(10f,1.0f)
                    },
                )
                // Lays out the two square social buttons side by side. This Row does not use
                // fillMaxWidth, so it wraps its content: 20dp start padding, a 100dp button, 10dp
                // gap, a 100dp button and 25dp end padding, 255dp in total. On a narrower screen
                // the buttons are not resized to fit.
                Row(
                    modifier = Modifier.padding(
                        top = 10.dp,
                        bottom = 20.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                )
                {
                    // button linking to facebook page
                    Button(
                        modifier = Modifier
                            .padding(
                                start = 20.dp,
                                end = 10.dp
                            )
                            .width(100.dp)
                            .height(100.dp)
                            .semantics {
                                // A screen reader announces this description in place of the label.
                                contentDescription = "Apri la nostra pagina Facebook in un browser web"
                            },
                        onClick = {
                            var webpage: String
                            if (altri.social.facebook.startsWith("http://") || altri.social.facebook.startsWith("https://"))
                            {
                                // A Facebook address that already has an http or https scheme is
                                // passed through unchanged.
                                webpage = altri.social.facebook
                            }
                            else
                            {
                                webpage = "http://" + altri.social.facebook
                            }
                            val urlIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(webpage))
                            startActivity(context, urlIntent, null)
                        },
                        shape = RoundedCornerShape(15),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Blue800
                        ),
                    ){ Text("Facebook") }
                    // button linking to youtube page
                    Button(
                        modifier = Modifier
                            .padding(
                                end = 25.dp
                            )
                            .width(100.dp)
                            .height(100.dp)
                            .semantics {
                            // The YouTube button's accessible name comes from this description.
                            contentDescription = "Apri il nostro canale YouTube in un browser web"
                            },
                        onClick = {
                            var webpage: String
                            if (altri.social.youtube.startsWith("http://") || altri.social.youtube.startsWith("https://"))
                            {
                                // The YouTube address gets the same scheme check as the other
                                // three links. A value with a scheme is opened exactly as stored.
                                webpage = altri.social.youtube
                            }
                            else
                            {
                                webpage = "http://" + altri.social.youtube
                            }
                            val urlIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(webpage))
                            startActivity(context, urlIntent, null)
                        },
                        shape = RoundedCornerShape(15),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Red800
                        ),
                    ){ Text("YouTube") }
                }
            }
        }
    }
}
