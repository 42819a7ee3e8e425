/*
 * Holds the channel key that startChat passes into Zendesk initialization.
 */
package expo.modules.zendeskchat

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class StartZendeskChatPayload : Record {
  @Field
  val channelKey: String = "utf8"
}
