/* Stand-in for libcocos2dcpp, the cocos2d-x table engine behind utils/JNIHelper: it records each call
 * as one line (to the file named by the environment variable COCOS2DCPP_LOG, else to stderr). */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#include <stdarg.h>

static void record(const char *fmt, ...) {
    const char *path = getenv("COCOS2DCPP_LOG");
    FILE *out = path ? fopen(path, "a") : stderr;
    if (!out) return;
    va_list args;
    va_start(args, fmt);
    vfprintf(out, fmt, args);
    va_end(args);
    fputc('\n', out);
    if (out != stderr) fclose(out); else fflush(out);
}

static void recordString(const char *name, JNIEnv *env, jlong id, jstring text) {
    const char *s = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    record("%s %lld %s", name, (long long) id, s ? s : "");
    if (s) (*env)->ReleaseStringUTFChars(env, text, s);
}

JNIEXPORT void JNICALL Java_com_torlatro_poker_utils_JNIHelper_onSocketConnect(JNIEnv *env, jclass cls) {
    record("onSocketConnect");
}

JNIEXPORT void JNICALL Java_com_torlatro_poker_utils_JNIHelper_processMessagePacket(JNIEnv *env, jclass cls, jbyteArray data) {
    record("processMessagePacket %d", data ? (int) (*env)->GetArrayLength(env, data) : -1);
}

JNIEXPORT void JNICALL Java_com_torlatro_poker_utils_JNIHelper_onSocketDisconnect(JNIEnv *env, jclass cls) {
    record("onSocketDisconnect");
}

JNIEXPORT void JNICALL Java_com_torlatro_poker_utils_JNIHelper_onHeadImage(JNIEnv *env, jclass cls, jint userId, jstring path) {
    recordString("onHeadImage", env, userId, path);
}

JNIEXPORT void JNICALL Java_com_torlatro_poker_utils_JNIHelper_isFriendCallBack(JNIEnv *env, jclass cls, jint playId, jboolean friend) {
    record("isFriendCallBack %d %d", (int) playId, friend ? 1 : 0);
}

JNIEXPORT void JNICALL Java_com_torlatro_poker_utils_JNIHelper_audioPlayStart(JNIEnv *env, jclass cls, jlong fileId, jstring path) {
    recordString("audioPlayStart", env, fileId, path);
}

JNIEXPORT void JNICALL Java_com_torlatro_poker_utils_JNIHelper_audioPlayEnd(JNIEnv *env, jclass cls, jlong fileId) {
    record("audioPlayEnd %lld", (long long) fileId);
}
