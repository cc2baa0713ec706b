// Stand-in for the Weibo SDK's WebpageObject: a web page in a post.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
