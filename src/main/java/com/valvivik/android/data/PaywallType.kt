/*
 * Names the paywall variants: onboarding, fitness studio and default.
 */
package com.valvivik.android.data

enum class PaywallType {
    onboardingType, fitnessStudioType, defaultType
}
