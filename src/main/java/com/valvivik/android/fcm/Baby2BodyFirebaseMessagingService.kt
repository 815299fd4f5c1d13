/*
 * Handles Firebase Cloud Messaging callbacks. A message carrying both a title and a body becomes a
 * local notification. A refreshed token is stored in preferences, and then notifications are
 * re-enabled at the saved time, off the main thread.
 */
package com.valvivik.android.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import logging.Logger

import app.home.tracking.NotificationChannels

import app.repository.Baby2BodyRepository
import com.valvivik.android.persistence.Baby2BodySharedPrefs

@AndroidEntryPoint
class Baby2BodyFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var baby2BodyRepository: Baby2BodyRepository

    @Inject
    lateinit var notificationsManager: NotificationChannels

    @Inject
    lateinit var baby2BodyUserPreferences: Baby2BodySharedPrefs

    override fun onMessageReceived(fcm: RemoteMessage) {
        // Check if message contains a notification payload.
        Logger.log("FCM ${fcm.notification}")
        // Messages with no notification payload, or missing a title or body, are logged but not
        // shown.
        fcm.notification?.title?.let { title ->
            fcm.notification?.body?.let { body ->
                notificationsManager.sendNotification(title, body)
            }
        }
    }

    override fun onNewToken(token: String) {
        Logger.log("Refreshed token: $token")
        // The IO dispatcher keeps the preference write and the follow-up call off the callback
        // thread.
        GlobalScope.launch(Dispatchers.IO) {
            baby2BodyRepository.apply {
                baby2BodyUserPreferences.updateFCMToken(token)
                enableNotifications(baby2BodyUserPreferences.notificationsTime)
            }
        }
    }
}
