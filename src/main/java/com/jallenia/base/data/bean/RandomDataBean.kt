package com.jallenia.base.data.bean

/**
 * One of the home tab's four floating items: its kind (randomType, app.type.PointType), the gold it
 * pays, the game it opens (h5Type) and whether it is taken for now (status 1).
 */
class RandomDataBean {
    var status = 0
    var point = 0
    var randomType = 0
    var h5Type = 0
}
