package app.redpacket

/** What LazyReflectiveProvider creates from its type argument, through a no-argument constructor. */
interface Instantiable
