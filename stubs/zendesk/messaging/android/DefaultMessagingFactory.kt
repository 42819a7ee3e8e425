// Stand-in for the messaging SDK's factory.
package zendesk.messaging.android

class DefaultMessagingFactory
