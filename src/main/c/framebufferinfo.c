/*
 * framebufferinfo: reads the framebuffer's fixed and variable screen info for display and
 * LogZDeviceTest. Opens /dev/graphics/fb0, else /dev/fb0, and returns 62 ints (0-15 the id, one
 * char a slot, then fix_screeninfo and var_screeninfo in the order that the Java readers use),
 * or NULL when the device can't be opened or read.
 */
#include <jni.h>
#include <fcntl.h>
#include <unistd.h>
#include <sys/ioctl.h>
#include <linux/fb.h>

#define FB_SLOTS 62

static jintArray framebufferinfo(JNIEnv *env)
{
	struct fb_fix_screeninfo fix;
	struct fb_var_screeninfo var;
	jint v[FB_SLOTS];
	jintArray ret;
	int fd, i, n = 0;

	fd = open("/dev/graphics/fb0", O_RDONLY);
	if (fd < 0)
		fd = open("/dev/fb0", O_RDONLY);
	if (fd < 0)
		return NULL;
	if (ioctl(fd, FBIOGET_FSCREENINFO, &fix) < 0 || ioctl(fd, FBIOGET_VSCREENINFO, &var) < 0) {
		close(fd);
		return NULL;
	}
	close(fd);

	for (i = 0; i < 16; i++)
		v[n++] = (unsigned char) fix.id[i];
	v[n++] = (jint) fix.smem_start;
	v[n++] = fix.smem_len;
	v[n++] = fix.type;
	v[n++] = fix.type_aux;
	v[n++] = fix.visual;
	v[n++] = fix.xpanstep;
	v[n++] = fix.ypanstep;
	v[n++] = fix.ywrapstep;
	v[n++] = fix.line_length;
	v[n++] = (jint) fix.mmio_start;
	v[n++] = fix.mmio_len;
	v[n++] = fix.accel;

	v[n++] = var.xres;
	v[n++] = var.yres;
	v[n++] = var.xres_virtual;
	v[n++] = var.yres_virtual;
	v[n++] = var.xoffset;
	v[n++] = var.yoffset;
	v[n++] = var.bits_per_pixel;
	v[n++] = var.grayscale;
	v[n++] = var.red.offset;
	v[n++] = var.red.length;
	v[n++] = var.red.msb_right;
	v[n++] = var.green.offset;
	v[n++] = var.green.length;
	v[n++] = var.green.msb_right;
	v[n++] = var.blue.offset;
	v[n++] = var.blue.length;
	v[n++] = var.blue.msb_right;
	v[n++] = var.transp.offset;
	v[n++] = var.transp.length;
	v[n++] = var.transp.msb_right;
	v[n++] = var.nonstd;
	v[n++] = var.activate;
	v[n++] = var.height;
	v[n++] = var.width;
	v[n++] = var.pixclock;
	v[n++] = var.left_margin;
	v[n++] = var.right_margin;
	v[n++] = var.upper_margin;
	v[n++] = var.lower_margin;
	v[n++] = var.hsync_len;
	v[n++] = var.vsync_len;
	v[n++] = var.sync;
	v[n++] = var.vmode;
	v[n++] = var.rotate;

	ret = (*env)->NewIntArray(env, n);
	if (ret != NULL)
		(*env)->SetIntArrayRegion(env, ret, 0, n, v);
	return ret;
}

JNIEXPORT jintArray JNICALL Java_lantator_zdevicetest_display_framebufferinfo(JNIEnv *env, jobject obj)
{
	return framebufferinfo(env);
}

JNIEXPORT jintArray JNICALL Java_lantator_zdevicetest_LogZDeviceTest_framebufferinfo(JNIEnv *env, jobject obj)
{
	return framebufferinfo(env);
}
