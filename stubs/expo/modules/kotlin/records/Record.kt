// Stand-in for the Expo modules host's records.
package expo.modules.kotlin.records

interface Record

annotation class Field
