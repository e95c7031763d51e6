/*
 * Turns Firebase Cloud Messaging data messages into system notifications. onMessageReceived passes
 * each message to generateNotification, which routes on the data field type. Update messages are
 * posted directly. Alert, channel_update, personalNotification and breakingNewsNotif first load
 * their image through Glide and then post through sendStatusNotif, sendRandomNotif or
 * sendBreakingNotif, with or without a large icon. Status notifications also need checkFavs to
 * accept the channel against the favourite list stored as JSON in FavouritePref. Every builder
 * posts to the one channel ID fcm_default_channel, which is registered again on each post on
 * Android O and later.
 */
package com.welbelix.wwnews.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import ads.SHOW_CHANNEL_FCM
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.welbelix.wwnews.R
import com.welbelix.wwnews.network.NewsChannel
import com.welbelix.wwnews.ui.activities.MainActivity
import com.welbelix.wwnews.utills.FavouritePref
import java.util.Date

class MyFirebaseMessagingService : FirebaseMessagingService() {
    val TAG = "firebaseMsg"

    /**
     * Returns true only when showNotif is on, the stored JSON is present and the element at index
     * 0 has an ID equal to id, ignoring case, because the index check means a match further down
     * the list is not counted. Example: with stored list [A, B], id "a" gives true and id "b"
     * gives false. An empty list or missing JSON also gives false.
     */
    private fun checkFavs(id: String): Boolean {
        var isFav = false
        if (FavouritePref.showNotif) {
            val gson = Gson()
            val jsonNews = FavouritePref.listOfChannels
            // The TypeToken subclass carries the full generic type List<NewsChannel>, so Gson
            // builds NewsChannel elements instead of generic maps.
            val type =
                ChannelListType().type
            if (jsonNews != null) {
                val list: List<NewsChannel> =
                    gson.fromJson(jsonNews, type)
                if (list.size > 0) {
                    var i = 0
                    for (channel in list) {
                        if (channel.id.equals(id, ignoreCase = true)) {
                            if (i == 0) {
                                isFav = true
                            }
                        }
                        i++
                    }
                }
            }
        }
        return isFav
    }

    /**
     * Calling toString on the nullable map value turns a missing type into the text "null", which
     * matches no branch, so nothing is posted; any other unlisted type is ignored the same way.
     */
    private fun generateNotification(remoteMessage: RemoteMessage) {
        val type =
            remoteMessage.data["type"].toString()
        // Alert and channel_update share the Status path and are therefore filtered by the
        // favourites check.
        if (type.equals("alert", ignoreCase = true) || type.equals(
                "channel_update",
                ignoreCase = true
            )
        ) {
            val image =
                remoteMessage.data["image"].toString()
            getBitmapAsyncAndDoWork(image, "Status", remoteMessage)
        } else if (type.equals("update", ignoreCase = true)) {
            sendAppUpdateNotif(remoteMessage)
        } else if (type.equals("personalNotification", ignoreCase = true)) {
            val image =
                remoteMessage.data["image"].toString()
            getBitmapAsyncAndDoWork(image, "Random", remoteMessage)
        } else if (type.equals("breakingNewsNotif", ignoreCase = true)) {
            val image =
                remoteMessage.data["image"].toString()
            getBitmapAsyncAndDoWork(image, "Breaking", remoteMessage)
        }
    }

    /**
     * Glide loads the image asynchronously, so the notification is posted later from
     * onResourceReady or onLoadFailed, not from this method. The messageType label chosen by
     * generateNotification decides which sender runs.
     */
    private fun getBitmapAsyncAndDoWork(
        imageURL: String,
        messageType: String,
        remoteMessage: RemoteMessage
    ) {
        // The single-element array lets the anonymous callback store the bitmap in a value
        // captured from the enclosing method.
        val bitmap = arrayOf<Bitmap?>(null)

        Glide.with(applicationContext).asBitmap()
            .load(imageURL).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                bitmap[0] = resource
                if (messageType.equals("Random", ignoreCase = true)) {
                    sendRandomNotif(remoteMessage, bitmap[0])
                } else if (messageType.equals("Status", ignoreCase = true)) {
                    sendStatusNotif(remoteMessage, bitmap[0])
                } else if (messageType.equals("Breaking", ignoreCase = true)) {
                    sendBreakingNotif(remoteMessage, bitmap[0])
                } else if (messageType.equals("Breaking", ignoreCase = true)) {
                    sendBreakingNotif(remoteMessage, null)
                }
            }

            // When the image cannot be fetched, the same notification is still posted without a
            // large icon, so the message is not lost.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                if (messageType.equals("Random", ignoreCase = true)) {
                    sendRandomNotif(remoteMessage, null)
                } else if (messageType.equals("Status", ignoreCase = true)) {
                    sendStatusNotif(remoteMessage, null)
                } else if (messageType.equals("Breaking", ignoreCase = true)) {
                    sendBreakingNotif(remoteMessage, null)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Opens this app's own store listing through a market URI. build_no must parse as an Int: a
     * missing or non-numeric value makes toInt throw NumberFormatException, and the value 13 posts
     * nothing. Only content text is set, with no title.
     */
    private fun sendAppUpdateNotif(remoteMessage: RemoteMessage) {
        val id =
            remoteMessage.data["build_no"].toString()
        val message =
            remoteMessage.data["message"].toString()
        if(id.toInt() != 13){
            val intent =
                Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val goToMarket = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
            // The tap goes to the market intent; FLAG_ONE_SHOT lets this PendingIntent fire once.
            val pendingIntent =
                PendingIntent.getActivity(this, 0, goToMarket, PendingIntent.FLAG_ONE_SHOT)
            val defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder =
                NotificationCompat.Builder(
                    this,
                    "fcm_default_channel"
                )
            notificationBuilder.setContentText(message)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(defaultSoundUri)
            notificationBuilder.setContentIntent(pendingIntent)
            val style =
                NotificationCompat.BigTextStyle()
            style.bigText(message)
            notificationBuilder.setStyle(style)
            val icon = R.drawable.ic_notif
            notificationBuilder.setSmallIcon(icon)
            notificationBuilder.setColor(resources.getColor(R.color.colorPrimary))
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            //If on Oreo then notification required a notification channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Re-creating a channel with an existing ID keeps the importance it was first
                // given but updates its visible name. Because every path here shares this ID, the
                // name shown in settings follows whichever path registered it last.
                val channel =
                    NotificationChannel(
                        "fcm_default_channel",
                        "WWN App",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationManager.createNotificationChannel(channel)
            }
            // The ID is the current time in whole seconds, reduced modulo Int.MAX_VALUE so toInt
            // cannot overflow. For example, 1_700_000_000_123 ms gives 1_700_000_000. Two posts in
            // the same second get the same ID, so the later one replaces the earlier.
            val id1 = Date().time / 1000L % Int.MAX_VALUE
            notificationManager.notify(id1.toInt(), notificationBuilder.build())
        }
    }

    /**
     * Posts a notification that reopens MainActivity with action SHOW_CHANNEL_FCM. The extras
     * describe the channel: type fixed to alert, channel_id, url, image, title taken from name,
     * and type_channel. Unlike sendStatusNotif it does not consult the favourites list. Missing
     * fields arrive as the text "null".
     */
    private fun sendBreakingNotif(remoteMessage: RemoteMessage, bitmap: Bitmap?) {
        val name =
            remoteMessage.data["name"].toString()
        val channel_id =
            remoteMessage.data["channel_id"].toString()
        val image =
            remoteMessage.data["image"].toString()
        val type_channel =
            remoteMessage.data["type_channel"].toString()
        val url =
            remoteMessage.data["url"].toString()
        val message =
            remoteMessage.data["message"].toString()
        val intent =
            Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val intent2 = Intent(this, MainActivity::class.java)
        intent2.putExtra("type", "alert")
        intent2.putExtra("channel_id", channel_id)
        intent2.putExtra("url", url)
        intent2.putExtra("image", image)
        intent2.putExtra("title", name)
        intent2.putExtra("type_channel", type_channel)
        intent2.action = SHOW_CHANNEL_FCM //A String
        // Assigning flags replaces the whole flag set instead of adding to it, so CLEAR_TOP is the
        // only flag left on this intent.
        intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP //An int
        // PendingIntent matching ignores extras, so the request code from channel_id.hashCode
        // keeps different channels apart. Two notifications for the same channel share a request
        // code and therefore match the same PendingIntent.
        val pendingIntent =
            PendingIntent.getActivity(this, channel_id.hashCode(), intent2, PendingIntent.FLAG_ONE_SHOT)
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder =
            NotificationCompat.Builder(
                this,
                "fcm_default_channel"
            )
        notificationBuilder.setContentTitle(name)
        notificationBuilder.setContentText(message)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)
        val style =
            NotificationCompat.BigTextStyle()
        style.bigText(message)
        notificationBuilder.setStyle(style)
        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap)
        }
        val icon = R.drawable.ic_notif
        notificationBuilder.setSmallIcon(icon)
        notificationBuilder.setColor(resources.getColor(R.color.colorPrimary))
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //If on Oreo then notification required a notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This is the same channel ID as every other path, so this call only renames the
            // existing channel to "Watch Channel".
            val channel =
                NotificationChannel(
                    "fcm_default_channel",
                    "Watch Channel",
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationManager.createNotificationChannel(channel)
        }
        // The ID is derived from time in seconds in the same way as in sendAppUpdateNotif, so
        // posts within one second replace each other.
        val id = Date().time / 1000L % Int.MAX_VALUE
        notificationManager.notify(id.toInt(), notificationBuilder.build())
    }


    /**
     * Posts a title and description notification whose tap opens the store listing named by the
     * url field, which is used as an application ID inside a market URI rather than as a web
     * address.
     */
    private fun sendRandomNotif(remoteMessage: RemoteMessage, bitmap: Bitmap?) {
        val title =
            remoteMessage.data["title"].toString()
        val description =
            remoteMessage.data["description"].toString()
        val url =
            remoteMessage.data["url"].toString()
        val intent =
            Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val goToMarket = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$url")
        )
        val pendingIntent =
            PendingIntent.getActivity(this, 0, goToMarket, PendingIntent.FLAG_ONE_SHOT)
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder =
            NotificationCompat.Builder(
                this,
                "fcm_default_channel"
            )
        notificationBuilder.setContentText(description)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        val style =
            NotificationCompat.BigTextStyle()
        style.bigText(description)
        notificationBuilder.setStyle(style)
        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap)
        }
        // The tap target is attached only for a non-empty url. A missing url becomes the text
        // "null", which is not empty, so the intent is still attached in that case.
        if (!url.isEmpty()) {
            notificationBuilder.setContentIntent(pendingIntent)
        }
        val icon = R.drawable.ic_notif
        notificationBuilder.setSmallIcon(icon)
        notificationBuilder.setColor(resources.getColor(R.color.colorPrimary))
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //If on Oreo then notification required a notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    "fcm_default_channel",
                    "WWN App",
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationManager.createNotificationChannel(channel)
        }
        // The notification ID comes from time in seconds, computed as in sendAppUpdateNotif.
        val id = Date().time / 1000L % Int.MAX_VALUE
        notificationManager.notify(id.toInt(), notificationBuilder.build())
    }

    /**
     * Builds the same notification and tap target as sendBreakingNotif, but only when checkFavs
     * accepts channel_id. Otherwise the message is dropped without any log or fallback.
     */
    private fun sendStatusNotif(remoteMessage: RemoteMessage, bitmap: Bitmap?) {
        val name =
            remoteMessage.data["name"].toString()
        val channel_id =
            remoteMessage.data["channel_id"].toString()
        val image =
            remoteMessage.data["image"].toString()
        val type_channel =
            remoteMessage.data["type_channel"].toString()
        val url =
            remoteMessage.data["url"].toString()
        val message =
            remoteMessage.data["message"].toString()
        if (checkFavs(channel_id)) {
            val intent =
                Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val intent2 = Intent(this, MainActivity::class.java)
            intent2.putExtra("type", "alert")
            intent2.putExtra("channel_id", channel_id)
            intent2.putExtra("url", url)
            intent2.putExtra("image", image)
            intent2.putExtra("title", name)
            intent2.putExtra("type_channel", type_channel)
            // SHOW_CHANNEL_FCM is the action that MainActivity receives for this tap, shared with
            // the breaking-news path.
            intent2.action = SHOW_CHANNEL_FCM //A String
            intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP //An int

            // The request code is keyed by channel so that PendingIntents for different channels
            // stay distinct even though their intents differ only in extras.
            val pendingIntent =
                PendingIntent.getActivity(this, channel_id.hashCode(), intent2, PendingIntent.FLAG_ONE_SHOT)
            val defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder =
                NotificationCompat.Builder(
                    this,
                    "fcm_default_channel"
                )
            notificationBuilder.setContentTitle(name)
            notificationBuilder.setContentText(message)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(defaultSoundUri)
            notificationBuilder.setContentIntent(pendingIntent)
            val style =
                NotificationCompat.BigTextStyle()
            style.bigText(message)
            notificationBuilder.setStyle(style)
            if (bitmap != null) {
                notificationBuilder.setLargeIcon(bitmap)
            }
            val icon = R.drawable.ic_notif
            notificationBuilder.setSmallIcon(icon)
            notificationBuilder.setColor(resources.getColor(R.color.colorPrimary))
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            //If on Oreo then notification required a notification channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(
                        "fcm_default_channel",
                        "Watch Channel",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationManager.createNotificationChannel(channel)
            }
            // The ID is the time in seconds modulo Int.MAX_VALUE, so two status posts in one
            // second overwrite each other.
            val id = Date().time / 1000L % Int.MAX_VALUE
            notificationManager.notify(id.toInt(), notificationBuilder.build())
        }
    }

    /**
     * A message with a non-empty data map is routed and the method returns. A message with only a
     * notification part still reaches generateNotification, but its type then reads as "null", so
     * no branch posts anything.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "From: " + remoteMessage.from)
        val data: Map<String, String> = remoteMessage.data
        data.isEmpty()
        Log.d(TAG, "Message data payload: " + remoteMessage.data)

        val payload = remoteMessage.data
        if (payload != null && !payload.isEmpty()) {
            generateNotification(remoteMessage)
            return
        }
        if (remoteMessage.notification != null) {
            generateNotification(remoteMessage)
        }
    }

    /**
     * The refreshed registration token is only logged; nothing in this class stores it or sends it
     * anywhere.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Refreshed token: $token")
    }
}
