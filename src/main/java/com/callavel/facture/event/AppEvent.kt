/*
 * Root of the sealed set of event types that AppEventBus passes between components.
 */
package com.callavel.facture.event

sealed class AppEvent
