#!/bin/bash
# Fonts: a copy of libGDX's own lsans-15 (from the gdx jar, unpacked in $1) under each name the code loads, into $2.
set -e
src=$1; out=$2
for f in font/popup_level_number font/popup_score font/exit_popup font/popup_coin font/inapp_value font/inapp_price \
  font/inapp_coin font/category_heading.png font/category_title font/power_popup_description font/category_level_open.png \
  font/category_level_locked.png font/game_tiles_big font/game_tiles_small font/game_heading_small font/pregame_popup \
  font/power_popup_name font/powerup_remaining font/gift_feedback font/gift_number font/gift_discription \
  font/BookmanOld74BStork font/MachineBT56 font/BookmanOld44BStork font/MachinOld58Stork font/MachinOld58White \
  font/gridText font/gridFont font/gridFocus font/gridFocus58 font/shadowGrid40 font/hint_popup_coins \
  new_map/levelmap_number newmap/gameGridFont; do
  mkdir -p "$out/$(dirname $f)"
  cp "$src/lsans-15.fnt" "$out/$f.fnt"
  cp "$src/lsans-15.png" "$out/$(dirname $f)/lsans-15.png"
done
