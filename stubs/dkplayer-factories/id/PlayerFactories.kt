// Stand-in for the DKPlayer player factories that the shrinker renamed into package id
// (id.VideoPlayerFactory, id.b_2), which LocalInsertAdActivity and LocalRewardActivity give their
// VideoView: both are DKPlayer's own MediaPlayer factory.
package id

typealias VideoPlayerFactory = xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory

typealias b_2 = xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
