package app.data

/** The floating item kinds under this package's name. */
typealias PointType = app.type.PointType
