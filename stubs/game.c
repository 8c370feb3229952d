/* Stand-in for libgame, the game's native side: each native method of wgzj prints one line of what it received. */
#include <jni.h>
#include <stdio.h>

#define SAY(...) (printf(__VA_ARGS__), fflush(stdout))

JNIEXPORT void JNICALL Java_cn_dallefen_dgzj_wgzj_payBackDaoju(JNIEnv *env, jobject self)
{
	SAY("libgame: payBackDaoju\n");
}

JNIEXPORT void JNICALL Java_cn_dallefen_dgzj_wgzj_payBackFuhuoYes(JNIEnv *env, jobject self)
{
	SAY("libgame: payBackFuhuoYes\n");
}

JNIEXPORT void JNICALL Java_cn_dallefen_dgzj_wgzj_payBackFuhuoNo(JNIEnv *env, jobject self)
{
	SAY("libgame: payBackFuhuoNo\n");
}

JNIEXPORT void JNICALL Java_cn_dallefen_dgzj_wgzj_payBackLevelTwoYes(JNIEnv *env, jobject self)
{
	SAY("libgame: payBackLevelTwoYes\n");
}

JNIEXPORT void JNICALL Java_cn_dallefen_dgzj_wgzj_payBack(JNIEnv *env, jobject self, jint nGoodIndex)
{
	SAY("libgame: payBack %d\n", nGoodIndex);
}

JNIEXPORT void JNICALL Java_cn_dallefen_dgzj_wgzj_payBackGift(JNIEnv *env, jobject self, jint nFlagIndex)
{
	SAY("libgame: payBackGift %d\n", nFlagIndex);
}

JNIEXPORT void JNICALL Java_cn_dallefen_dgzj_wgzj_initMusicFlag(JNIEnv *env, jobject self, jint value)
{
	SAY("libgame: initMusicFlag %d\n", value);
}

JNIEXPORT void JNICALL Java_cn_dallefen_dgzj_wgzj_quitGame(JNIEnv *env, jobject self, jint type, jint flag)
{
	SAY("libgame: quitGame %d %d\n", type, flag);
}
