// Stand-in for the Facebook SDK's GraphResponse (handed to Graph callbacks).
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
