package c7

/** A step service's entry in c6.CallbackRegistry. */
class StepCallback
