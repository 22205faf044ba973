// Stand-in for Fast Android Networking's common.Priority (stubs/, see README): a request's priority.
// OkHttp's dispatcher runs requests without priorities, so it changes nothing here.
package com.androidnetworking.common;

public enum Priority {
    LOW
}
