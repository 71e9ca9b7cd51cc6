package app.reward.dialog

/**
 * Thrown when the adapter meets an item whose class has no registered delegate.
 */
class NotRegisteredTypeException(clazz: Class<*>) :
  RuntimeException("Have you registered the ${clazz.name} type and its delegate?")
