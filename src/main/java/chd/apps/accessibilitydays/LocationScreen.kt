/*
 * Shows the details of one Location as a single scrolling page. Bold Compose headings alternate
 * with HTML body text, which platform TextViews render. A centred button opens the subscription
 * link, and a tappable map image opens a second link. Data flows one way, from the Location
 * argument into the UI. The only state is the scroll position and a title string. Both click
 * handlers add a missing scheme to their link in the same way, then pass it to an ACTION_VIEW
 * intent.
 */
package chd.apps.accessibilitydays

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
import chd.apps.accessibilitydays.datamodel.Location
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter

/**
 * Sections appear in a fixed order: intro_heading/intro, heading1/text1, the button,
 * heading2/map/address, heading3/text2/text3, and heading4/text4/text5.
 */
@Composable
fun LocationScreen(location: Location) {

    // The scroll state is remembered across recompositions and given to verticalScroll on the
    // Surface, so the whole column scrolls as one unit.
    val scroll = rememberScrollState()
    // The context is read once during composition because the click lambdas run later, outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    // The title starts as "Location" and nothing in this function assigns it, so TopBar always
    // receives that text.
    var title by remember { mutableStateOf("Location") }

    // The content lambda's argument is the padding that Scaffold reserves for the top bar;
    // applying it with padding(it) stops the first heading from being drawn under the bar.
    Scaffold(
        topBar = {
            TopBar(title)
        },
        content = {
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scroll)
                    .padding(it),
                color = Color.White
            ) {
                // Children stack from the top and align to the start edge; only the button
                // overrides this, with its own align(CenterHorizontally).
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Every heading on the screen uses this same style: 14sp bold black with a
                    // 20dp top gap and a 10dp gap before its body text.
                    Text(
                        text = location.intro_heading,
                        modifier = Modifier
                            .padding(start = 15.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
                        textAlign = TextAlign.Start,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.Black
                    )
                    // HtmlCompat.fromHtml returns a Spanned, which a platform TextView displays
                    // with its markup, so the text is wrapped in AndroidView. factory creates the
                    // view once, and update sets text and styling, running again when
                    // recomposition changes what it reads. COMPACT mode separates block elements
                    // with single line breaks. textSize 14.0F is in sp, and setLineSpacing(10f,
                    // 1f) adds 10 extra pixels per line with no scaling.
                    AndroidView(factory = { TextView(it) },
                        modifier = Modifier
                            .padding(start = 15.dp, end = 20.dp),
                        update = {
                            it.setText(HtmlCompat.fromHtml(location.intro, HtmlCompat.FROM_HTML_MODE_COMPACT))
                            it.setTextColor(android.graphics.Color.parseColor("#000000"))
                            it.textSize = 14.0F
                            it.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                            it.setLineSpacing(10f,1f)
                        })
                    Text(
                        text = location.heading1,
                        modifier = Modifier
                            .padding(start = 15.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
                        textAlign = TextAlign.Start,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.Black
                    )

                    // Same TextView pattern as the intro, for text1; the 10dp bottom padding
                    // separates it from the button.
                    AndroidView(factory = { TextView(it) },
                        modifier = Modifier
                            .padding(start = 15.dp, end = 20.dp, bottom = 10.dp),
                        update = {
                            it.setText(HtmlCompat.fromHtml(location.text1, HtmlCompat.FROM_HTML_MODE_COMPACT))
                            it.setTextColor(android.graphics.Color.parseColor("#000000"))
                            it.textSize = 14.0F
                            it.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                            it.setLineSpacing(10f,1f)
                        })

                    // The semantics block gives screen readers a fuller description of the action
                    // than the visible label does.
                    Button(
                        modifier = Modifier
                            .padding(bottom = 5.dp)
                            .height(45.dp)
                            .align(CenterHorizontally)
                            .semantics { contentDescription = "Apri il modulo di iscrizione nel browser web" },
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Yellow200),
                        onClick = {
                            val subscribe_link = location.subscribe_link
                            val url = if (!subscribe_link.startsWith("http://") && !subscribe_link.startsWith(
                                    "https://"
                                )
                            )
                                "http://" + subscribe_link
                            else
                                subscribe_link
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(context, intent, null)
                        }

                    ) {
                        // This explicit colour takes precedence over the contentColor Yellow200
                        // set in the button colours, so the label is drawn in Color.Yellow.
                        Text("Iscrizione", color = Color.Yellow)
                    }
                    // heading2 introduces the map image and the address that follows it.
                    Text(
                        text = location.heading2,
                        modifier = Modifier
                            .padding(start = 15.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
                        textAlign = TextAlign.Start,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.Black
                    )
                    // Load the image from given url
                    val image = location.map
                    // Coil's rememberAsyncImagePainter loads location.map in the background; the
                    // loader is built with crossfade enabled so the image fades in when it
                    // arrives.
                    val imageContext = LocalContext.current
                    // ContentScale.FillHeight scales the picture so its height matches the drawn
                    // box while keeping its aspect ratio, so wide images may be cropped at the
                    // sides.
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = image,
                            imageLoader = ImageLoader.Builder(imageContext)
                                .crossfade(true)
                                .build(),

                        ),
                        contentDescription = "images",
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier
                            .clickable {
                                // This handler reads location.link, not subscribe_link, so tapping
                                // the map can open a different address from the button.
                                val link = location.link
                                val url = if (!link.startsWith("http://") && !link.startsWith("https://"))
                                    "http://" + link
                                else
                                    link
                                // Uri.parse keeps the string as given, and ACTION_VIEW lets the
                                // system choose the app that handles the web address.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // A null options bundle starts the activity with default launch
                                // behaviour.
                                startActivity(context, intent, null)
                            }
                            .fillMaxSize()
                            .height(250.dp)
                    )
                    // The address sits directly under the map, with a 10dp top gap and no bottom
                    // padding before heading3.
                    AndroidView(factory = { TextView(it) },
                        modifier = Modifier
                            .padding(start = 15.dp, top = 10.dp, end = 20.dp),
                        update = {
                            it.setText(HtmlCompat.fromHtml(location.address, HtmlCompat.FROM_HTML_MODE_COMPACT))
                            it.setTextColor(android.graphics.Color.parseColor("#000000"))
                            it.textSize = 14.0F
                            it.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                            it.setLineSpacing(10f,1f)
                        })
                    // heading3 introduces two body blocks, text2 and text3, which are shown one
                    // after the other.
                    Text(
                        text = location.heading3,
                        modifier = Modifier
                            .padding(start = 15.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
                        textAlign = TextAlign.Start,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.Black
                    )
                    // The 10dp bottom padding separates text2 from text3, which follows it under
                    // the same heading.
                    AndroidView(factory = { TextView(it) },
                        modifier = Modifier
                            .padding(start = 15.dp, end = 20.dp, bottom = 10.dp),
                        update = {
                            it.setText(HtmlCompat.fromHtml(location.text2, HtmlCompat.FROM_HTML_MODE_COMPACT))
                            it.setTextColor(android.graphics.Color.parseColor("#000000"))
                            it.textSize = 14.0F
                            it.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                            it.setLineSpacing(10f,1f)
                        })
                    // text3 has no bottom padding, so heading4's 20dp top gap alone sets the space
                    // before the next section.
                    AndroidView(factory = { TextView(it) },
                        modifier = Modifier
                            .padding(start = 15.dp, end = 20.dp),
                        update = {
                            it.setText(HtmlCompat.fromHtml(location.text3, HtmlCompat.FROM_HTML_MODE_COMPACT))
                            it.setTextColor(android.graphics.Color.parseColor("#000000"))
                            it.textSize = 14.0F
                            it.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                            it.setLineSpacing(10f,1f)
                        })
                    // heading4 starts the last section of the page.
                    Text(
                        text = location.heading4,
                        modifier = Modifier
                            .padding(start = 15.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
                        textAlign = TextAlign.Start,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.Black
                    )
                    // The 15dp bottom gap here is the largest between body blocks, setting text4
                    // apart from text5.
                    AndroidView(factory = { TextView(it) },
                        modifier = Modifier
                            .padding(start = 15.dp, end = 20.dp, bottom = 15.dp),
                        update = {
                            it.setText(HtmlCompat.fromHtml(location.text4, HtmlCompat.FROM_HTML_MODE_COMPACT))
                            it.setTextColor(android.graphics.Color.parseColor("#000000"))
                            it.textSize = 14.0F
                            it.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                            it.setLineSpacing(10f,1f)
                        })
                    // text5 is the last element and has no bottom padding, so the scrollable
                    // content ends right at this text.
                    AndroidView(factory = { TextView(it) },
                        modifier = Modifier
                            .padding(start = 15.dp, end = 20.dp),
                        update = {
                            it.setText(HtmlCompat.fromHtml(location.text5, HtmlCompat.FROM_HTML_MODE_COMPACT))
                            it.setTextColor(android.graphics.Color.parseColor("#000000"))
                            it.textSize = 14.0F
                            it.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                            it.setLineSpacing(10f,1f)
                        })
                }
            }
        })
}
