/*
 * Response whose data is a list of VideoGroup; getVideo parses into it.
 */
package com.privevia.lovesleep.pojo;

import com.privevia.base.net.BaseResult;

import java.util.List;

public class VideoGroupListResult extends BaseResult<List<VideoGroup>> {
}
