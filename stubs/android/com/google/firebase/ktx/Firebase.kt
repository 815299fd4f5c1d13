// Stand-in for the Firebase Kotlin entry object (Firebase's client libraries are not served here).
package com.google.firebase.ktx

/** The receiver of the Firebase extension properties, such as `Firebase.remoteConfig`. */
object Firebase
