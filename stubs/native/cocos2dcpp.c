/*
 * Stand-in for the native game, libcocos2dcpp: airraid's native methods. Each prints one line on
 * Java's System.out naming the call and its values, e.g. "modifyforresurr(false, 0)".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...) {
	char line[128];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
			"(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

#define BOOL(b) ((b) ? "true" : "false")
#define NATIVE(name) JNIEXPORT void JNICALL Java_com_lorrinia_air_airraid_##name
#define WITH_INT(name) \
	NATIVE(name)(JNIEnv *env, jclass c, jint score) { say(env, #name "(%d)", score); }
#define WITH_BOOL(name) \
	NATIVE(name)(JNIEnv *env, jclass c, jboolean ok) { say(env, #name "(%s)", BOOL(ok)); }
#define WITH_BOOL_INT(name) \
	NATIVE(name)(JNIEnv *env, jclass c, jboolean ok, jint score) { \
		say(env, #name "(%s, %d)", BOOL(ok), score); }
#define WITH_NONE(name) NATIVE(name)(JNIEnv *env, jclass c) { say(env, #name "()"); }

WITH_INT(modifyforprotect)
WITH_INT(modifyforbomb)
WITH_INT(modifyforwingman)
WITH_INT(modifyforreflect)
WITH_INT(modifyforbiggife)
WITH_INT(modifyforonekeystreng)
WITH_BOOL(modifyforfullfire)
WITH_BOOL_INT(modifyforresurr)
WITH_BOOL_INT(modifyforkillenemy)
WITH_BOOL(modifyfor1wgoal)
WITH_BOOL(modifyfor2wgoal)
WITH_BOOL(modifyfor3wgoal)
WITH_BOOL(modifyfor4wgoal)
WITH_NONE(modifyfor8wgoal)
WITH_BOOL(modifyforisexitsure)
WITH_BOOL_INT(modifyforsuperexceedpacks)
WITH_BOOL_INT(modifyforsuperexceedpacks2)
WITH_BOOL_INT(modifyforexitpacks)
WITH_BOOL_INT(modifyforpassreward)
WITH_BOOL_INT(modifyforshouchonglibao)
WITH_BOOL_INT(modifyforxianshilibao)
WITH_BOOL_INT(modifyforvip)
WITH_NONE(pauseTimeProgess)
WITH_NONE(resumeTimeProgess)
