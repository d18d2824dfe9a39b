/*
 * Implements KeyboardHost.Callback while adding no members, so only its inherited defaults apply.
 */
package app.config

import keyboard.host.KeyboardHost

class ActivityTrackerStub : KeyboardHost.Callback
